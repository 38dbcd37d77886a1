#!/bin/bash
# Builds the example (GWT compile of io.beldania.example.Example) and serves it on localhost.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8000}
mvn -B -q -Pexample -DskipTests package
echo "Open http://localhost:$port/example/"
exec python3 -m http.server "$port" --bind 127.0.0.1 --directory target/example
