/*
 * Empty target for the "gildings" object; Gson drops all of its keys.
 */
package com.lorrovia.reddit.network.response.postcomment;

public class Gildings{
}
