// Stand-in for Cicerone's ResultListener (see ../Cicerone.java).
package ru.terrakok.cicerone.result;

public interface ResultListener {
    void onResult(Object resultData);
}
