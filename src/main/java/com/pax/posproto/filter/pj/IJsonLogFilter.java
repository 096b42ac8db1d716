/*
 * Declares one filter from a command name and its content to a string.
 */
package com.pax.posproto.filter.pj;

public interface IJsonLogFilter {
    String filter(String command, String content);
}
