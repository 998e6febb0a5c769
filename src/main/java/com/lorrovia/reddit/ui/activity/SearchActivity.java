package com.lorrovia.reddit.ui.activity;
public class SearchActivity extends BaseActivity { public String getSearchQuery(){return "";} public String getSubredditFilter(){return "";} }
