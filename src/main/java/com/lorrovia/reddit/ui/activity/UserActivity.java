package com.lorrovia.reddit.ui.activity;
public class UserActivity extends BaseActivity {}
