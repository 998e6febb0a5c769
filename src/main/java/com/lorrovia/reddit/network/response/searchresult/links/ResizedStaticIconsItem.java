package com.lorrovia.reddit.network.response.searchresult.links;

/**
 * One resized static icon of an award. No fields, since nothing reads it, so every key is skipped.
 */
public class ResizedStaticIconsItem{
}
