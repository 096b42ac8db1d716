#!/bin/bash
# Builds the app and runs its tests: the default flavor (dual_screen) runs every test but the
# flavor tests; each other flavor's build runs its own (*<Flavor>FlavorTest).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B clean test
for flavor in valor sunmi_tsys wizarpos; do
  mvn -B test -Dflavor="$flavor" -Dbuild.dir="$PWD/target/flavor-$flavor"
done
