package com.lorrovia.reddit.network.response.searchresult.links;

/**
 * One preview image of a link. No fields, since nothing reads it, so every key is skipped.
 */
public class ImagesItem{
}
