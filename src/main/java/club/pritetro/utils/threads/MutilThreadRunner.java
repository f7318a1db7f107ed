package club.pritetro.utils.threads;

import java.util.concurrent.CountDownLatch;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

public interface MutilThreadRunner {
    @Data @Builder @NoArgsConstructor @AllArgsConstructor @EqualsAndHashCode(callSuper = true)
	class RunThread extends Thread {
		int			 index;
		int          threads;
		JobRunner    jobRunner;
		CountDownLatch countDownLatch;
		public void run() {
		  jobRunner.run(index, threads);
		  // The latch stays null when built by run, so nothing counts down.
		  if (countDownLatch != null) 
		      countDownLatch.countDown();
		}
	}
	
	default void run(JobRunner jobRunner, int threads) throws InterruptedException {
		for (int i = 0; i < threads; i++) {
			// Each thread gets its index 0..threads-1 plus the total; this returns without
			// waiting, and zero or negative threads starts none.
			RunThread.builder().index(i).threads(threads).jobRunner(jobRunner).build().start();
		}
	};
	
}
