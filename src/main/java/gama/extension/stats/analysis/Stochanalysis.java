/*
 * Reports, for each output, how many replicates the worst block of runs needs before its
 * rolling_vc or rolling_se stops moving by at least the threshold. The report has one line per
 * output after a header.
 */
package gama.extension.stats.analysis;

import gama.api.runtime.GamaRuntimeException;
import gama.api.runtime.IScope;
import gama.api.types.list.GamaList;
import gama.api.types.list.IList;
import gama.extension.stats.Stats;
import java.util.Map;

/** Stochasticity analysis: how many replicates each output needs before its rolling measure settles. */
public class Stochanalysis {

	/** Outputs: a list or a map of lists by name. Method 0 measures with rolling_vc, 1 with rolling_se. */
	public static String stochanalysis (IScope scope, int replicates, double threshold, Object outputs, int method) {
		if (method != 0 && method != 1) throw new GamaRuntimeException("Unknown method " + method + ": 0 is rolling_vc, 1 rolling_se");
		StringBuilder report = new StringBuilder("Stochasticity analysis, " + (method == 0 ? "rolling_vc" : "rolling_se") + ", threshold "
				+ threshold + "\n");
		// A bare list is wrapped as a map with the single key output, so both forms go through the
		// same loop.
		for (Map.Entry<?, ?> output : (outputs instanceof Map<?, ?> m ? m : Map.of("output", outputs)).entrySet()) {
			IList<?> values = (IList<?>) output.getValue();
			int needed = 1;
			// Consecutive blocks of replicates values; the last block may be shorter.
			for (int start = 0; start < values.size(); start += replicates) {
				IList<?> set = new GamaList<>(values.subList(start, Math.min(start + replicates, values.size())));
				IList<Double> measure = method == 0 ? Stats.rollingVC(scope, set) : Stats.rollingSE(scope, set);
				int n = measure.size();
				// Trims the settled tail: for 0, .707, .5, .408 and threshold .3, the gaps .092
				// and .207 pass, .707 stops the loop, and 2 is left.
				while (n > 1 && Math.abs(measure.get(n - 1) - measure.get(n - 2)) < threshold) { n--; }
				needed = Math.max(needed, n);
			}
			report.append(output.getKey()).append(": ").append(needed).append(" replicates\n");
		}
		return report.toString();
	}
}
