{
 "about": "Stand-in for the channel API (the maker's server, not to be had here): invented channels, served by python3 -m http.server from stubs/api",
 "channels": [
  {
   "id": 534,
   "name": "Aurora TV",
   "stream": "http://localhost:8000/streams/534.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 519,
   "name": "Kometa News",
   "stream": "http://localhost:8000/streams/519.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 455,
   "name": "Teatr Show",
   "stream": "http://localhost:8000/streams/455.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 705,
   "name": "Arena Sport",
   "stream": "http://localhost:8000/streams/705.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 764,
   "name": "Smekh TV",
   "stream": "http://localhost:8000/streams/764.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 481,
   "name": "Multik",
   "stream": "http://localhost:8000/streams/481.m3u8",
   "logo": "http://localhost:8000/missing.png"
  },
  {
   "id": 715,
   "name": "Kino Zal",
   "stream": "http://localhost:8000/streams/715.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 577,
   "name": "Stadion Plus",
   "stream": "http://localhost:8000/streams/577.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 673,
   "name": "Melodiya",
   "stream": "http://localhost:8000/streams/673.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 760,
   "name": "Taiga Nature",
   "stream": "http://localhost:8000/streams/760.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 706,
   "name": "Kukhnya",
   "stream": "http://localhost:8000/streams/706.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 556,
   "name": "Meridian News",
   "stream": "http://localhost:8000/streams/556.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 508,
   "name": "Ritm Music",
   "stream": "http://localhost:8000/streams/508.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 682,
   "name": "Okean Life",
   "stream": "http://localhost:8000/streams/682.m3u8",
   "logo": "http://localhost:8000/logo.png"
  },
  {
   "id": 601,
   "name": "Birch Show",
   "stream": "http://localhost:8000/streams/601.m3u8",
   "logo": "http://localhost:8000/logo.png"
  }
 ]
}
