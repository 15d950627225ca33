package com.altenor.checkndial;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        double d = (double) (-time);
        double d2 = this.mAmplitude;
        Double.isNaN(d);
        double pow = Math.pow(2.718281828459045d, d / d2);
        double d3 = -1.0d;
        Double.isNaN(d3);
        d3 *= pow;
        d2 = this.mFrequency;
        double d4 = (double) time;
        Double.isNaN(d4);
        return (float) ((Math.cos(d2 * d4) * d3) + 1.0d);
    }
}
