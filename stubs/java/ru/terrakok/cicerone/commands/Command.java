// Stand-in for Cicerone's navigation commands (see ../Cicerone.java).
package ru.terrakok.cicerone.commands;

public interface Command {
}
