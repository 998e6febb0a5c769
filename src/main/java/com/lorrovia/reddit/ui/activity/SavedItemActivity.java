package com.lorrovia.reddit.ui.activity;
public class SavedItemActivity extends BaseActivity {}
