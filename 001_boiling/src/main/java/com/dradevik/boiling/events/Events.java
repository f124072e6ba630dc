/*
 * Listens for Towny's plot-change event and shows a title when a player leaves a town for
 * unclaimed land, or enters a town other than the one they came from. Lookups that throw
 * NotRegisteredException become null, so a plot with no town block or town counts as wilderness.
 * Title texts come from config keys, with {town_name} and {town_board} placeholders filled from
 * the destination town.
 */
package com.dradevik.boiling.events;

import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;
import com.dradevik.boiling.title.Title;
import com.palmergames.bukkit.towny.event.PlayerChangePlotEvent;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.WorldCoord;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Events implements Listener {
    public static Main plugin;
    public Events(Main plugin){Events.plugin = plugin;}

    @EventHandler
    public void onChangeTown(PlayerChangePlotEvent e){
        Player p = e.getPlayer();
        WorldCoord from = e.getFrom();
        TownBlock bf;
        try {
            bf = from.getTownBlock();
        } catch (NotRegisteredException notRegisteredException) {
            bf = null;
        }
        WorldCoord to = e.getTo();
        TownBlock bt;
        try {
            bt= to.getTownBlock();
        } catch (NotRegisteredException notRegisteredException) {
            bt=null;
        }
        try {
            // If the destination world isn't registered with Towny or isn't claimable, no title is
            // sent.
            if(!to.getTownyWorld().isClaimable()) return;
        } catch (NotRegisteredException notRegisteredException) {
            return;
        }
        // A move between two wilderness plots sends nothing.
        if((bf!=null&&bf.hasTown())||(bt!=null&&bt.hasTown())){
            // This is the town-to-wilderness case; tt will be null below, so the method returns
            // after this title.
            if(bt==null||!bt.hasTown()){
                Title.sendTitle(p, 20, 40, 20, Config.getConfig().getString("object.title.wilderness"),  Config.getConfig().getString("object.subtitle.wilderness"));
            }
            Town tf;
            try {
                if (bf != null && bf.hasTown()) {
                    tf = bf.getTown();
                } else {
                    tf = null;
                }
            } catch (NotRegisteredException notRegisteredException) {
                tf = null;
            }
            Town tt;
            try {
                if (bt != null && bt.hasTown()) {
                    tt = bt.getTown();
                } else {
                    tt = null;
                }
            } catch (NotRegisteredException notRegisteredException) {
                tt = null;
            }
            if(tt==null) return;
            // A move within the same town sends nothing; arriving from wilderness or from another
            // town shows the destination's title.
            if(tf!=null&&tt.equals(tf)){
                return;
            }
            Title.sendTitle(p, 20, 40, 20, Config.getConfig().getString("object.title.town").replace("{town_name}",tt.getName()), Config.getConfig().getString("object.subtitle.town").replace("{town_board}",tt.getTownBoard()));

        }

    }
}
