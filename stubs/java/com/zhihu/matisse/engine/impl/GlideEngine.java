// Stand-in for Matisse's Glide image engine, not the real library (the system picker draws its own images).
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
