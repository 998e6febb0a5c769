/*
 * Empty common supertype of the response classes, adding no members.
 */
package com.lorrovia.reddit.network.response;

public class ResponseJson {
}
