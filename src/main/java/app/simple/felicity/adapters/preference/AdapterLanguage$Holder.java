package app.simple.felicity.adapters.preference;
