package com.zalbenex.live.model;

import java.io.Serializable;

/**
 * A guard or colour entry of NobelBean. The first commit reads no field of it.
 */
public class NobelListBean implements Serializable {
}
