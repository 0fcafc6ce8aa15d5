package com.obvozo.adapter;

/**
 * Asynchronous image loader of the news lists. The lists load their pictures through ThreadTask,
 * so nothing is loaded here.
 */
public class AsyncImageLoader {
}
