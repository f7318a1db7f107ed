package club.pritetro.utils.threads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MutilThreadRunnerTest {

    @Test
    void runsJobOnceForEachIndexWithThreadCount() throws InterruptedException {
        Map<Integer, Integer> told = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(3);
        new MutilThreadRunner() {
        }.run((index, threads) -> {
            told.merge(index, threads, (a, b) -> -1);
            done.countDown();
        }, 3);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Map.of(0, 3, 1, 3, 2, 3), told);
    }
}
