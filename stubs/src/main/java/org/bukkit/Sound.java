/* Stand-in for Bukkit's Sound: the sounds that the plug-ins play. */
package org.bukkit;

public enum Sound {
	ENTITY_EXPERIENCE_ORB_PICKUP
}
