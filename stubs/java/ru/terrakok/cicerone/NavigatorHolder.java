// Stand-in for Cicerone's NavigatorHolder (see Cicerone.java).
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
