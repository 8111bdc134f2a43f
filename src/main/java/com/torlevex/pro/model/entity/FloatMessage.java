/*
 * A read-only model with no setters or constructor arguments, so its values must be filled
 * reflectively.
 */
package com.torlevex.pro.model.entity;

/**
 * A message shown in the floating banner: who sent it and their stars.
 */
public class FloatMessage {
    private String name;
    private float star;

    public String getName() {
        return name;
    }

    public float getStar() {
        return star;
    }
}
