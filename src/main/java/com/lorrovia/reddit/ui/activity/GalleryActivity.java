package com.lorrovia.reddit.ui.activity;
public class GalleryActivity extends BaseActivity {}
