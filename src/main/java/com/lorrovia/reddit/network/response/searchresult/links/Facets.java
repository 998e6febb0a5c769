/*
 * Declares no fields, so Gson skips every key inside this JSON object.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

public class Facets{
}
