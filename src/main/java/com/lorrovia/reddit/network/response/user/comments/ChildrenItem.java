package com.lorrovia.reddit.network.response.user.comments;

/**
 * One nested entry of a comment's children list. No fields, since nothing reads it, so every key is skipped.
 */
public class ChildrenItem{
}
