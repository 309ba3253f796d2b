/*
 * Holds the link that openWeb parses and opens unchanged.
 */
package com.zs.model;

public class ZSGameInfo {

    public String url; // the game's web page
}
