// Stand-in for Glide 4 (com.bumptech.glide.Priority): order in which queued loads are started.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
