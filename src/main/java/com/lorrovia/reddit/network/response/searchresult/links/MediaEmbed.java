/*
 * Has no fields; Gson parses this object into an empty instance.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

public class MediaEmbed{
}
