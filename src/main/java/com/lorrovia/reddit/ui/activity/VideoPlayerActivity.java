package com.lorrovia.reddit.ui.activity;
public class VideoPlayerActivity extends BaseActivity {}
