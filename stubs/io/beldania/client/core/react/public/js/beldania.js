// Stand-in for the maker's framework, which provides the BeldaNia global: TensorFlow.js and tfjs-vis.
window.BeldaNia = {tf: tf, tfvis: tfvis};
