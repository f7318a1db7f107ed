/*
 * Checks that MutilThreadRunner runs the job once for each index 0 to 2, passes the thread count
 * each time, and waits for every call before returning.
 */
package club.pritetro.utils.threads;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;

class MutilThreadRunnerTest {

    @Test
    void runsJobOnceForEachIndexAndWaitsForAllThreads() throws InterruptedException {
        Map<Integer, Integer> told = new ConcurrentHashMap<>();
        new MutilThreadRunner() {
        }.run((index, threads) -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A repeated index would merge to -1 and fail the equality.
            told.merge(index, threads, (a, b) -> -1);
        }, 3);
        assertEquals(Map.of(0, 3, 1, 3, 2, 3), told);
    }
}
