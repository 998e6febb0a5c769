package com.lorrovia.reddit.network.response.searchresult.links;

/**
 * One entry of a link listing's children list. No fields, since nothing reads it, so every key is skipped.
 */
public class ChildrenItem{
}
