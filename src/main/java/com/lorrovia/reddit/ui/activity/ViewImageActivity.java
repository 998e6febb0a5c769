package com.lorrovia.reddit.ui.activity;
public class ViewImageActivity extends BaseActivity {}
