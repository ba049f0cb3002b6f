package com.zalbenex.live.model;

/**
 * A live category. The first commit only names it in LiveClassifyView.
 */
public class LiveClassifyBean {
}
