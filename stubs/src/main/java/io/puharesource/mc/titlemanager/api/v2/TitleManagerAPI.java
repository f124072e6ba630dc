/* Stand-in for TitleManager's TitleManagerAPI: shows titles to players. */
package io.puharesource.mc.titlemanager.api.v2;

import org.bukkit.entity.Player;

public interface TitleManagerAPI {
	void sendTitles(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
