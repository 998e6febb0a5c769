package com.lorrovia.reddit.network.response.postvarient;

/**
 * The mp4 variant of a preview image. No fields, since nothing reads it, so every key is skipped.
 */
public class Mp4 {
}
