/* Stand-in for Towny's NotRegisteredException: what is asked for is not registered, such as the town block of an unclaimed plot. */
package com.palmergames.bukkit.towny.exceptions;

public class NotRegisteredException extends Exception {
}
