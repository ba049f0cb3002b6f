package com.zalbenex.live.model;

/**
 * A banner of the expert home page. The first commit only parses and passes lists of it.
 */
public class BannerBean {
}
