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
		  try {
		    jobRunner.run(index, threads);
		  } finally {
		    if (countDownLatch != null) 
		        countDownLatch.countDown();
		  }
		}
	}
	
	default void run(JobRunner jobRunner, int threads) throws InterruptedException {
		CountDownLatch countDownLatch = new CountDownLatch(Math.max(threads, 0));
		for (int i = 0; i < threads; i++) {
			// Each thread gets its index 0..threads-1 plus the total; this waits until all have
			// finished, and zero or negative threads starts none.
			RunThread.builder().index(i).threads(threads).jobRunner(jobRunner).countDownLatch(countDownLatch).build().start();
		}
		countDownLatch.await();
	}
	
}
