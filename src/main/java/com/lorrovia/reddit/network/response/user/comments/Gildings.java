/*
 * Empty Gson target: every key inside a gildings object is skipped.
 */
package com.lorrovia.reddit.network.response.user.comments;

public class Gildings{
}
