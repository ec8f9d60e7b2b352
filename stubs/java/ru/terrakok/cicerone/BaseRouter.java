// Stand-in for Cicerone's BaseRouter and CommandBuffer (see Cicerone.java): commands sent while no
// navigator is attached wait and are applied when one is set.
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;
import ru.terrakok.cicerone.commands.Command;

public abstract class BaseRouter {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }

    static final class CommandBuffer implements NavigatorHolder {
        private Navigator navigator;
        private final Queue<Command[]> pending = new ArrayDeque<>();

        @Override
        public void setNavigator(Navigator navigator) {
            this.navigator = navigator;
            while (!pending.isEmpty() && this.navigator != null) {
                this.navigator.applyCommands(pending.poll());
            }
        }

        @Override
        public void removeNavigator() {
            this.navigator = null;
        }

        void executeCommands(Command[] commands) {
            if (navigator != null) navigator.applyCommands(commands);
            else pending.add(commands);
        }
    }
}
