/*
 * Empty, unlike the postvarient Variants; Gson keeps none of this object's keys.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

public class Variants{
}
