/*
 * Spatial operators that read every agent or point through location, which takes an agent's
 * location and casts anything else to a point. They cover inverse distance interpolation, a
 * nearest-neighbour vote, two distance-based clusterings and Moran's index over a weights matrix.
 * MapComparison also uses locations for its fuzzy kappa. Each operator keeps its own state and
 * works only on the containers passed in.
 */
package gama.extension.stats;

import gama.api.gaml.types.Cast;
import gama.api.kernel.agent.IAgent;
import gama.api.runtime.IScope;
import gama.api.types.geometry.GamaPoint;
import gama.api.types.list.GamaList;
import gama.api.types.list.IList;
import gama.api.types.map.GamaMap;
import gama.api.types.map.IMap;
import gama.api.types.matrix.IMatrix;
import gama.api.types.misc.IContainer;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/** Spatial statistics on agents and points, read by their location. */
public class SpatialStatistics {

	static GamaPoint location (Object o) { return o instanceof IAgent agent ? agent.getLocation() : (GamaPoint) o; }

	static List<GamaPoint> locations (IContainer<?, ?> c) {
		return StreamSupport.stream(c.spliterator(), false).map(SpatialStatistics::location).toList();
	}

	/** Inverse distance weighting; a geometry on a point takes its value. */
	public static IMap<Object, Double> primIDW (IScope scope, IContainer<?, ?> geometries, IMap<?, ?> values, int power) {
		IMap<Object, Double> result = new GamaMap<>();
		geometries: for (Object g : geometries) {
			double sum = 0, weights = 0;
			for (Map.Entry<?, ?> e : values.entrySet()) {
				// Each key of values is located like a geometry, so keys may be agents or points.
				double d = location(g).distance(location(e.getKey())), v = Cast.asFloat(scope, e.getValue());
				if (d == 0) {
					result.put(g, v);
					// The labelled continue skips the weighted sum for this geometry, so a zero
					// distance never reaches Math.pow.
					continue geometries;
				}
				// Example with power 2, value 10 at distance 1 and value 20 at distance 2: weights
				// 1 and 0.25 give (10 + 5) / 1.25 = 12.
				double w = Math.pow(d, -power);
				sum += w * v;
				weights += w;
			}
			result.put(g, sum / weights);
		}
		return result;
	}

	/** The most frequent value among the k keys nearest the agent; the nearest one among ties. */
	public static Object KNN (IScope scope, IAgent agent, IMap<?, ?> values, int k) {
		GamaPoint p = agent.getLocation();
		Map<Object, Long> votes = values.keySet().stream().sorted(Comparator.comparingDouble(o -> p.distance(location(o)))).limit(k)
				.collect(Collectors.groupingBy(values::get, LinkedHashMap::new, Collectors.counting()));
		// Collections.max replaces its candidate only on a strictly greater count, so among ties
		// the first entry, the nearest, wins.
		return Collections.max(votes.entrySet(), Map.Entry.comparingByValue()).getKey();
	}

	/** Merges the two groups with the closest centres while they are at most distance apart; a merge is the list of the two. */
	public static IList<Object> hierarchicalClusteringe (IScope scope, IContainer<?, ?> agents, double distance) {
		IList<Object> groups = new GamaList<>();
		List<List<GamaPoint>> members = new ArrayList<>();
		for (Object a : agents) {
			groups.add(a);
			members.add(new ArrayList<>(List.of(location(a))));
		}
		while (true) {
			int bi = -1, bj = -1;
			double best = distance;
			// groups and members are parallel lists: index i holds a group's nested agent lists
			// and the points of all its agents, whose mean is the group's centre.
			List<GamaPoint> centres = members.stream().map(SpatialStatistics::centre).toList();
			for (int i = 0; i < groups.size(); i++) {
				for (int j = i + 1; j < groups.size(); j++) {
					double d = centres.get(i).distance(centres.get(j));
					// best starts at distance, so pairs exactly that far apart still merge;
					// because the test is <=, a later pair at an equal distance replaces an
					// earlier one.
					if (d <= best) {
						best = d;
						bi = i;
						bj = j;
					}
				}
			}
			if (bi < 0) return groups;
			// Since bj > bi, removing bj first leaves bi's position unchanged in both lists. The
			// loop ends when no two centres are within distance, which happens at once for an
			// empty or single-agent container.
			groups.set(bi, new GamaList<>(List.of(groups.get(bi), groups.remove(bj))));
			members.get(bi).addAll(members.remove(bj));
		}
	}

	private static GamaPoint centre (List<GamaPoint> points) {
		return new GamaPoint(points.stream().mapToDouble(GamaPoint::x).average().getAsDouble(),
				points.stream().mapToDouble(GamaPoint::y).average().getAsDouble());
	}

	public static IList<IList<Object>> simpleClusteringByDistance (IScope scope, IContainer<?, ?> agents, double distance) {
		List<Object> rest = new ArrayList<>();
		agents.forEach(rest::add);
		IList<IList<Object>> groups = new GamaList<>();
		while (!rest.isEmpty()) {
			IList<Object> group = new GamaList<>(List.of(rest.remove(0)));
			for (int i = 0; i < group.size(); i++) {
				GamaPoint p = location(group.get(i));
				// group grows while the index loop runs, so newly added members are scanned too;
				// && adds an agent only when the distance test passes. Each group is thus all
				// agents linked by steps shorter than distance: points at 0, 1 and 2 with distance
				// 1.5 form one group.
				rest.removeIf(o -> p.distance(location(o)) < distance && group.add(o));
			}
			groups.add(group);
		}
		return groups;
	}

	public static double moranIndex (IScope scope, IList<?> values, IMatrix<?> weights) {
		double[] x = Stats.values(scope, values);
		double mean = Arrays.stream(x).average().getAsDouble(), products = 0, squares = 0, total = 0;
		for (int i = 0; i < x.length; i++) {
			squares += (x[i] - mean) * (x[i] - mean);
			for (int j = 0; j < x.length; j++) {
				double w = Cast.asFloat(scope, weights.get(i, j));
				total += w;
				products += w * (x[i] - mean) * (x[j] - mean);
			}
		}
		// n / W times the sum of weighted products of deviations, over the sum of squared
		// deviations; weights.get(i, j) must hold a number for every pair of the n values.
		return x.length / total * products / squares;
	}
}
