package com.lorrovia.reddit.ui.activity;
public class ManageSubredditActivity extends BaseActivity {}
