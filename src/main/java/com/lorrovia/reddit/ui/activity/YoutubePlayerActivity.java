package com.lorrovia.reddit.ui.activity;
public class YoutubePlayerActivity extends BaseActivity {}
