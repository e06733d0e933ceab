// Stand-in for Tencent LiteAV UGC (not served here; Android-only native libraries and a licence server):
// the parts of a recording, one a pause.
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    private final List<String> parts = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();

    void add(String path, long duration) {
        parts.add(path);
        durations.add(duration);
    }

    long getDuration() {
        long total = 0;
        for (long duration : durations) {
            total += duration;
        }
        return total;
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>(parts);
    }

    public void deleteAllParts() {
        parts.clear();
        durations.clear();
    }
}
