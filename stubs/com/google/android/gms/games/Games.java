// Stand-in for Google Play services' Games: achievements and leaderboards kept in memory.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Games service entry points; calls with a client that is not connected do nothing. */
public final class Games {

    private Games() {
    }

    /** Achievement unlocking; the ids unlocked so far are in {@link #unlocked}. */
    public static final class Achievements {

        public static final Set<String> unlocked = new HashSet<String>();

        private Achievements() {
        }

        public static void unlock(GoogleApiClient client, String id) {
            if (client.isConnected()) {
                unlocked.add(id);
            }
        }
    }

    /** Score submission; each board's best score is in {@link #bestScores}. */
    public static final class Leaderboards {

        public static final Map<String, Long> bestScores = new HashMap<String, Long>();

        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String boardId, long score) {
            Long best = bestScores.get(boardId);
            if (client.isConnected() && (best == null || score > best)) {
                bestScores.put(boardId, score);
            }
        }
    }
}
