package com.lorrovia.reddit.network.response.postcomment;

/**
 * One entry of the comment-submit answer's things list. No fields, since nothing reads it, so every key is skipped.
 */
public class ThingsItem{
}
