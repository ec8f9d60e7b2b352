// Stand-in for Cicerone's Router with string screen keys (see Cicerone.java).
package ru.terrakok.cicerone;

import java.util.HashMap;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.result.ResultListener;

public class Router extends BaseRouter {
    protected final HashMap<Integer, ResultListener> resultListeners = new HashMap<>();

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }

    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    public void newRootScreen(String screenKey, Object data) {
        executeCommands(new BackTo(null), new Replace(screenKey, data));
    }

    public void replaceScreen(String screenKey) {
        replaceScreen(screenKey, null);
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommands(new Replace(screenKey, data));
    }

    public void backTo(String screenKey) {
        executeCommands(new BackTo(screenKey));
    }

    public void finishChain() {
        executeCommands(new BackTo(null), new Back());
    }

    public void exit() {
        executeCommands(new Back());
    }

    /**
     * This stub has no setResultListener, so the map only fills if a subclass writes to it, and
     * otherwise this returns false; the library's Router registers listeners through
     * setResultListener.
     */
    public boolean sendResult(int resultCode, Object result) {
        ResultListener listener = resultListeners.get(resultCode);
        if (listener != null) listener.onResult(result);
        return listener != null;
    }
}
