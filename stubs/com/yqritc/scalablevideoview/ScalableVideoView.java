/*
 * Stand-in for yqritc's ScalableVideoView (outside code that no registry serves): a TextureView
 * that plays a raw resource through MediaPlayer on its surface. Only the members the app calls,
 * written for this project.
 */
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Unlike the library, whose view scales and crops the video to its size by a chosen scale type,
 * this stub never resizes or transforms the picture and has no scale-type setting.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    protected MediaPlayer mMediaPlayer;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (mMediaPlayer == null) mMediaPlayer = new MediaPlayer();
        else mMediaPlayer.reset();
        return mMediaPlayer;
    }

    public void setRawData(int id) throws IOException {
        AssetFileDescriptor afd = getResources().openRawResourceFd(id);
        try {
            player().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            afd.close();
        }
    }

    public void setVolume(float left, float right) { mMediaPlayer.setVolume(left, right); }

    public void setLooping(boolean looping) { mMediaPlayer.setLooping(looping); }

    public boolean isLooping() { return mMediaPlayer.isLooping(); }

    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.prepare();
    }

    public void start() { mMediaPlayer.start(); }

    public boolean isPlaying() { return mMediaPlayer != null && mMediaPlayer.isPlaying(); }

    public MediaPlayer getMediaPlayer() { return mMediaPlayer; }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
