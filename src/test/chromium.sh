#!/bin/bash
# GWT's ExternalBrowser run style starts this with the test URL and sends SIGTERM when the tests end.
dir=$(mktemp -d)
export XDG_CONFIG_HOME="$dir" XDG_CACHE_HOME="$dir"
timeout 900 chromium --headless --no-sandbox --disable-gpu --disable-quic --no-first-run \
  --disable-background-networking --disable-component-update --disable-sync \
  --user-data-dir="$dir/profile" "$1" > "$dir.log" 2>&1 &
pid=$!
stop() { kill "$pid" 2>/dev/null; wait "$pid" 2>/dev/null; rm -rf "$dir" "$dir.log"; exit 0; }
trap stop TERM INT
wait "$pid"
stop
