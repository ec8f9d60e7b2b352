// Stand-in for Cicerone's SupportFragmentNavigator (string-key API, see ../Cicerone.java): shows the
// fragment made for each screen key in one container and keeps the screens on the back stack.
package ru.terrakok.cicerone.android;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.LinkedList;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public abstract class SupportFragmentNavigator implements Navigator {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final LinkedList<String> localStackCopy = new LinkedList<>();

    public SupportFragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    protected abstract Fragment createFragment(String screenKey, Object data);

    /** Called when back is pressed on the root screen. */
    protected abstract void exit();

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        localStackCopy.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) applyCommand(command);
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            fragmentManager.beginTransaction()
                .replace(containerId, createFragment(forward.getScreenKey(), forward.getTransitionData()))
                .addToBackStack(forward.getScreenKey())
                .commit();
            localStackCopy.add(forward.getScreenKey());
        } else if (command instanceof Back) {
            if (localStackCopy.isEmpty()) {
                exit();
            } else {
                fragmentManager.popBackStack();
                localStackCopy.removeLast();
            }
        } else if (command instanceof Replace) {
            Replace replace = (Replace) command;
            Fragment fragment = createFragment(replace.getScreenKey(), replace.getTransitionData());
            if (localStackCopy.isEmpty()) {
                fragmentManager.beginTransaction().replace(containerId, fragment).commit();
            } else {
                fragmentManager.popBackStack();
                localStackCopy.removeLast();
                fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .addToBackStack(replace.getScreenKey())
                    .commit();
                localStackCopy.add(replace.getScreenKey());
            }
        } else if (command instanceof BackTo) {
            String key = ((BackTo) command).getScreenKey();
            int index = key == null ? -1 : localStackCopy.indexOf(key);
            if (index < 0) {
                if (!localStackCopy.isEmpty()) {
                    fragmentManager.popBackStack(localStackCopy.getFirst(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                localStackCopy.clear();
            } else {
                fragmentManager.popBackStack(key, 0);
                while (localStackCopy.size() > index + 1) localStackCopy.removeLast();
            }
        }
    }
}
